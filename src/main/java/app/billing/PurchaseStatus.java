/*
 * Plain holder for a purchase's active and trial flags, label and token; the getters return public
 * fields that default to false and null.
 */
package app.billing;

public class PurchaseStatus {
    public boolean active;
    public String label;
    public String token;
    public boolean trial;

    public String getLabel() {
        return label;
    }

    public String getToken() {
        return token;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isActive() {
        return active;
    }
}
