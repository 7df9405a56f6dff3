/*
 * Immutable value object that holds one drag-and-drop position in three coordinate spaces
 * (relative, screen and scene), each as an x/y pair of doubles. The constructor sets all six
 * values once, and the getters only read them. equals and hashCode compare and hash the same six
 * fields in the same order, so equal instances always produce equal hashes.
 */
package ln.ui_clipboard.api.ui;

/**
 * This wrapper class can be used to give multiple coordinate sets. All
 * values are <i>double</i> values.
 */
public final class DragAndDropCoordinates {

    private final double relativeX;
    private final double relativeY;
    private final double screenX;
    private final double screenY;
    private final double sceneX;
    private final double sceneY;

    /**
     * Arguments are stored as given, with no range or NaN checks.
     */
    public DragAndDropCoordinates(double relativeX, double relativeY, double screenX, double screenY, double sceneX, double sceneY) {
        this.relativeX = relativeX;
        this.relativeY = relativeY;
        this.screenX = screenX;
        this.screenY = screenY;
        this.sceneX = sceneX;
        this.sceneY = sceneY;
    }

    public double getRelativeX() {
        return relativeX;
    }

    public double getRelativeY() {
        return relativeY;
    }

    public double getScreenX() {
        return screenX;
    }

    public double getScreenY() {
        return screenY;
    }

    public double getSceneX() {
        return sceneX;
    }

    public double getSceneY() {
        return sceneY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DragAndDropCoordinates coordinates = (DragAndDropCoordinates) o;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
        // This matches the bitwise doubleToLongBits hashing below.
        if (Double.compare(coordinates.relativeX, relativeX) != 0) return false;
        if (Double.compare(coordinates.relativeY, relativeY) != 0) return false;
        if (Double.compare(coordinates.screenX, screenX) != 0) return false;
        if (Double.compare(coordinates.screenY, screenY) != 0) return false;
        if (Double.compare(coordinates.sceneX, sceneX) != 0) return false;
        return Double.compare(coordinates.sceneY, sceneY) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each 64-bit pattern is folded to an int by XOR-ing its high and low halves, then mixed
        // with a multiplier of 31. All six coordinates at 0.0 hash to 0, while -0.0 folds to
        // 0x80000000 and so hashes differently.
        temp = Double.doubleToLongBits(relativeX);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(relativeY);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(screenX);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(screenY);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(sceneX);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(sceneY);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "DragAndDropCoordinates{" +
                "relativeX=" + relativeX +
                ", relativeY=" + relativeY +
                ", screenX=" + screenX +
                ", screenY=" + screenY +
                ", sceneX=" + sceneX +
                ", sceneY=" + sceneY +
                '}';
    }
}
