package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;

import com.google.gson.reflect.TypeToken;

// carries the generic type for deserializing AliyunCreateFile
public final class AliyunCreateFileTypeToken2 extends TypeToken<AliyunCreateFile> {
}
