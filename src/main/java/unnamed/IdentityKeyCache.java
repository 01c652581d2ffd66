/*
 * KeyCache variant whose key conversion returns the message key unchanged, so FileCheckManager
 * tracks requests by the buildKey string itself.
 */
package unnamed;

class IdentityKeyCache extends KeyCache {

    final FileCheckManager owner;

    IdentityKeyCache(FileCheckManager ownerRef) {
        super();
        owner = ownerRef;
    }

    @Override
    public Object convertKey(Object key) {
        return this.keyOf((String) key);
    }

    public String keyOf(String messageKey) {
        return messageKey;
    }
}
