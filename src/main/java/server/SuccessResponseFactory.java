/*
 * Wraps each value a route returns in a ReturnData envelope marked successful with code 200,
 * serialized to a JSON body. The requested media type is not consulted.
 */
package server;

import com.yanzhenjie.andserver.framework.body.JsonBody;

import com.zallalin.now.bean.ReturnData;

import com.yanzhenjie.andserver.framework.MessageConverter;

import json.JsonUtils;

import com.yanzhenjie.andserver.util.MediaType;

import java.io.InputStream;
import java.lang.reflect.Type;

public final class SuccessResponseFactory implements MessageConverter {

  @Override
  public JsonBody convert(Object response, MediaType mediaType) {
    ReturnData nData = new ReturnData();
    nData.setSuccess(true);
    nData.setErrorCode(200);
    // The route's return value, possibly null, becomes the envelope's data as is.
    nData.setData(response);
    String data = JsonUtils.toJson(nData);
    return new JsonBody(data);
  }

  /** Request bodies are read by the routes themselves (form parameters); none is converted here. */
  @Override
  public <T> T convert(InputStream stream, MediaType mediaType, Type type) {
    return null;
  }
}
