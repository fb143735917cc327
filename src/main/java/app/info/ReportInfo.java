/*
 * Carries the app id, version, channel, uid and debug flag for a report; toString joins them in
 * that order, each after a fixed label string, with debug printed as true or false.
 */
package app.info;

import app.config.StringFogHelper;

import androidx.annotation.NonNull;

public class ReportInfo {
    public String appId;
    public String channel;
    public boolean debug;
    public String uid;
    public String version;

    @Override
    @NonNull
    public String toString() {
        return StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + this.appId + StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + this.version + StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + this.channel + StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + this.uid + StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + this.debug;
    }
}
