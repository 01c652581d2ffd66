/*
 * Mutable holder of a corp ID and an app ID; fromCorpId sets only the ID and leaves appid null.
 */
package unnamed;

public final class CorpParams {
    public long corpid = 0;
    public String appid = null;

    public static CorpParams fromCorpId(long corpId) {
        CorpParams corpParams = new CorpParams();
        corpParams.corpid = corpId;
        return corpParams;
    }
}
