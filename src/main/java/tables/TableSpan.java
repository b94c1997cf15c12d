package tables;

// marker span applied over a whole table
public final class TableSpan {

}
