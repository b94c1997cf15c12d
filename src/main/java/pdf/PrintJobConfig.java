package pdf;

import android.print.PrintAttributes;

/** Page attributes of a print-to-PDF job and the file it writes. */
public final class PrintJobConfig {
    public final PrintAttributes attributes;
    public String path;

    public PrintJobConfig(PrintAttributes attributes) {
        this.attributes = attributes;
    }
}
