${config.condName?html}: <#if (extendProp.file.savePath)??><a href="${browsePath}${extendProp.file.savePath}">${(extendProp.file.fileName!)?html}</a></#if>
