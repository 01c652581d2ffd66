/*
 * Posted to the main thread by JsApiRequest3rdApp.invoke when a token is needed, it asks
 * VpnAuthHelper for an OAuth code; TokenResultCallback reads these fields once the code arrives.
 */
package unnamed;

class TokenFetchTask implements Runnable {
    final String callbackId;

    final String param;

    final String scheme;

    final long startTime;

    final JsApiRequest3rdApp owner;

    TokenFetchTask(JsApiRequest3rdApp owner, String schem, String param, String callbackId, long startTime) {
        this.owner = owner;
        this.scheme = schem;
        this.param = param;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    @Override
    public void run() {

        VpnAuthHelper.getOAuthCode(this.owner.eventSender, new TokenResultCallback(this));
    }
}
