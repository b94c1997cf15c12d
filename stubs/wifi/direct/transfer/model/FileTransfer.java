// Stand-in for the Wi-Fi Direct file-transfer library (not served by any registry): the header a
// sender writes before a file's bytes (name and size), and where the receiver put the file.
package wifi.direct.transfer.model;

import java.io.Serializable;

public class FileTransfer implements Serializable {
    private String fileName;
    private long fileSize;
    private String filePath;
    private String errorMessage;

    public FileTransfer(String fileName, long fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
