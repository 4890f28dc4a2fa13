// Stand-in for the RongCloud IM kit (io.rong.imkit.emoticon.IEmoticonTab): one emoticon tab of the
// input bar.
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
