package server;

import body.JsonResponse;

import com.zallalin.now.bean.ReturnData;

import framework.MessageConverter;

import json.JsonUtils;

/**
 * Wraps every handler result in a ReturnData with success true and error code 200, sent as JSON.
 */
public final class SuccessResponseFactory implements MessageConverter {

  @Override
  public JsonResponse convert(Object response) {
    ReturnData nData = new ReturnData();
    nData.setSuccess(true);
    nData.setErrorCode(200);
    nData.setData(response);
    String data = JsonUtils.toJson(nData);
    return new JsonResponse(data);
  }
}
