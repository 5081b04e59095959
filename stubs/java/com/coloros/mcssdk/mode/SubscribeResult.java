// Stand-in for com.coloros.mcssdk.mode.SubscribeResult (OPPO push SDK): a tag/alias result (the app reads no member).
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}
