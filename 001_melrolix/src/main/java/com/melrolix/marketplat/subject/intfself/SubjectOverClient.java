/*
 * Contract that takes a list of RequestFinalAmountNotifyDTO requests through confirmActivityPrize
 * and returns a string.
 */
package com.melrolix.marketplat.subject.intfself;

import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.util.List;

public interface SubjectOverClient {
	public abstract String confirmActivityPrize(List<RequestFinalAmountNotifyDTO> requests);
}
