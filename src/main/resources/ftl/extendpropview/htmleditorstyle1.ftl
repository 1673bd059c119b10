${config.condName?html}: <div>${propValue!}</div>
