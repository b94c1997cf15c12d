package server;

import body.JsonResponse;

import com.zallalin.now.bean.ReturnData;

import exception.HttpException;

import framework.ExceptionHandler;

import http.HttpRequest;
import http.HttpResponse;

import json.JsonUtils;

public final class ErrorResponseHandler implements ExceptionHandler {

  @Override
  public void handle(HttpRequest request, HttpResponse response, Throwable th) {
    th.printStackTrace();

    // Exceptions other than HttpException map to HTTP 500.
    int status = 500;
    if (th instanceof HttpException) {
      HttpException couException = (HttpException) th;
      status = couException.statusCode;
    }
    response.setStatusCode(status);
    // The body's error code is always the configured default, independent of the HTTP status; the
    // message may be null.
    int error = response.config.getErrorCodes().getDefault();
    String message = th.getMessage();

    ReturnData nData = new ReturnData();
    nData.setSuccess(false);
    nData.setErrorCode(error);
    nData.setErrorMsg(message);
    String data = JsonUtils.toJson(nData);
    response.send(new JsonResponse(data));
  }

}
