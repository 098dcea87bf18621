package events;

/**
 * The pro state that screens observe: 1 initial, 2 purchase pending, 3 not pro, 4 pro.
 */
public class ColorEvent {

    public int type;

}
