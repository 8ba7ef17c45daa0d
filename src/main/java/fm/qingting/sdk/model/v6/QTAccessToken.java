/*
 * Pairs an access token with its expiry and tells whether it is still usable.
 */
package fm.qingting.sdk.model.v6;

public class QTAccessToken {
    private String token;
    private long expireTime;

    public QTAccessToken (String token, long expireTime) {
        this.token = token;
        this.expireTime = expireTime;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isValid() {
        boolean valid = true;

        // expireTime is read as epoch seconds; a null or empty token is invalid regardless of
        // time.
        if (token == null || token.equalsIgnoreCase("") || ((System.currentTimeMillis() / 1000) >= expireTime)) {
            valid = false;
        }

        return valid;
    }
}
