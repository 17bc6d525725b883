package app.presenter;

/**
 * Presents one step of a flow.
 */
public interface Presenter {
}
