package unnamed;

/**
 * A layout helper widget: it is given the widgets it acts on, updates the constraints of its
 * container, and can drop all its widgets again.
 */
public interface ProtocolCallback {
    void onSuccess(ConstraintWidget result);

    void onFailure(ConstraintWidgetContainer failure);

    void onCancel();
}
