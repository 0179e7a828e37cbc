// Stand-in for a MapLibre offline callback told once the file source has been deactivated.
package offline;

public interface DeactivateCallback {
    void onSuccess();
}
