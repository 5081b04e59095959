// Stand-in for com.vivo.push.IPushActionListener (vivo push SDK, a service not rebuilt here).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
