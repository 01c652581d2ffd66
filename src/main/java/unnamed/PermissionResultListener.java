/*
 * Single-method callback that receives an integer permission-check result.
 */
package unnamed;

public interface PermissionResultListener {

  void onResult(int result);
}
