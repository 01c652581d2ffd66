/*
 * Sorts integer result codes from the file check flow: 1 counts as success, and only 0, -1 and 6
 * are not counted as failures.
 */
package unnamed;

public interface FileCheckCodes {

    final class ResultCodes {
        public static boolean isSuccessCode(int errorCode) {
            return errorCode == 1;
        }

        /**
         * Codes 0, -1 and 6 return false; every other code returns true, 1 included.
         */
        public static boolean isFailureCode(int errorCode) {
            switch (errorCode) {
                case 0:
                case -1:
                case 6:
                    return false;
                default:
                    return true;
            }
        }
    }
}
