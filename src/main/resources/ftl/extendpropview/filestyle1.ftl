${config.condName?html}: <#if (extendProp.file)??><a href="${browsePath}${extendProp.file.savePath}">${(extendProp.file.fileName!)?html}</a></#if>
