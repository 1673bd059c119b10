/*
 * Contract that takes an end message and a list of message maps and returns a boolean.
 */
package com.melrolix.marketplat.subject.intfself;

import java.util.HashMap;
import java.util.List;

public interface IActivityDownClient {
	public boolean setYXActivityDownState(String endMsg,List<HashMap> masseges);
}
