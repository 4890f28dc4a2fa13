// Stand-in for the RongCloud IM kit (io.rong.imkit.widget.provider.SightMessageItemProvider): the
// template that shows short-video messages in a conversation.
package io.rong.imkit.widget.provider;

public class SightMessageItemProvider {
}
