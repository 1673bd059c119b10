${config.condName?html}: ${(propValue!)?html} ${(config.unit!)?html}
