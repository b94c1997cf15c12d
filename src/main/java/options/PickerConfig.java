package options;

import java.io.Serializable;

/** The image picker's options, handed to ImgGalleryActivity as the "config" extra. */
public class PickerConfig implements Serializable {
    /** Several pictures may be picked (up to 9) and confirmed with the toolbar button. */
    public boolean multiSelect;
    /** With multiSelect: the pictures picked last time stay picked. */
    public boolean keepSelected;
}
