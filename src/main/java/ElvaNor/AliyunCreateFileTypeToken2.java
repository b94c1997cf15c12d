package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;

import json.GsonTypeToken;

// carries the generic type for deserializing AliyunCreateFile
public final class AliyunCreateFileTypeToken2 extends GsonTypeToken<AliyunCreateFile> {
}
