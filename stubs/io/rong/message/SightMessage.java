// Stand-in for the RongCloud Sight library (io.rong.message.SightMessage): a short-video message.
package io.rong.message;

public class SightMessage {
}
