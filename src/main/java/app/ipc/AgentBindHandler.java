/*
 * Receives an agent-process bind notice as a Bundle. For code 1 it passes the space, package and
 * process name on to logBindComplete, which subclasses can override because only provide is final.
 */
package app.ipc;

import android.content.Context;
import android.os.Bundle;

import app.provider.BundleProvider;

public class AgentBindHandler implements BundleProvider {

    @Override
    public final Bundle provide(Context context, int code, Bundle extras) {
        // Every code returns null, so callers never get a reply Bundle. extras must be non-null
        // when code is 1, and a missing "space" reads as 0.
        if (code == 1) {
            int space = extras.getInt("space");
            String pkg = extras.getString("pkg");
            String agentProcess = extras.getString("agent_process");

            logBindComplete(agentProcess, pkg, space);
        }
        return null;
    }

    /**
     * 代理进程绑定回调
     */
    public void logBindComplete(String agentProcess, String pkg, int space) {
        String msg = String.format("agent process bind complete! [space: %d] [pkg: %s] [process: %s]", space, pkg, agentProcess);

    }
}
