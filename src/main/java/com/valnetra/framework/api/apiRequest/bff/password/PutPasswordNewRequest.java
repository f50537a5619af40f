package com.valnetra.framework.api.apiRequest.bff.password;

import com.valnetra.framework.api.apiRequest.ParentRequest;

/**
 * Update password with new password
 */
public class PutPasswordNewRequest extends ParentRequest {
    
}
