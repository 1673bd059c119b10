<input name="compareValue_${config.condCode}_${tag}" value="${condCompareValue?html}"> ${(config.unit!)?html}
