package app.sensor;

public class ConstructorMarker {

    public ConstructorMarker() {
    }
}
