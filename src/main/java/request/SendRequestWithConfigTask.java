/*
 * Deferred task like SendRequestTask that also captures a request config and an e_2 instance.
 * Invoking it forwards all five captured values, in constructor order, to the static e_2.a
 * overload and returns whatever that call returns.
 */
package request;

import config.RequestConfig;

import com.braze.communication.e_2;
import com.braze.requests.util.c_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SendRequestWithConfigTask implements functions.ClickAction {

  
  public final RequestConfig config;

  
  public final c_2 requestUtil;

  
  public final e_2 communicationManager;

  
  public final Map headers;

  
  public final JSONObject body;

  public SendRequestWithConfigTask(
    RequestConfig config,
    c_2 requestUtil,
    e_2 communicationManager,
    HashMap headers,
    JSONObject body
  ) {
    
    this.config = config;
    
    this.requestUtil = requestUtil;
    
    this.communicationManager = communicationManager;
    
    this.headers = headers;
    
    this.body = body;
  }

  @Override
  public final Object invoke() {
  	// All fields are final references, so every invocation passes the same objects. Changes made
  	// to the headers map or JSON body between calls are still seen.
  	RequestConfig requestConfig = this.config;
    c_2 requestUtil = this.requestUtil;
    e_2 communicationManager = this.communicationManager;
    Map headers = this.headers;
    JSONObject body = this.body;
    
    return(e_2.a(
    	requestConfig,
    	requestUtil,
    	communicationManager,
    	headers,
    	body
    ));
  }
}
