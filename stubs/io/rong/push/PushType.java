// Stand-in for the RongCloud push library (io.rong.push.PushType): the push channel a notification
// came through. No push channel runs here, so there is none.
package io.rong.push;

public enum PushType {
}
