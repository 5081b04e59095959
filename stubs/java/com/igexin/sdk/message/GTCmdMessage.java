// Stand-in for com.igexin.sdk.message.GTCmdMessage (Getui push SDK): a command result (the app reads no member).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
