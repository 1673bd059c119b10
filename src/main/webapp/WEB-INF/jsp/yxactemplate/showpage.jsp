<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Deployed page</title></head><body>
<h1>Deployed page</h1>
<c:url var="q" value=""><c:param name="tempId" value="${tempId}"/></c:url>
<p>Template <c:out value="${tempId}"/>: <a href="previewTemplate.do${q}">open its index.html</a>, <a href="beforeDeployTemplate.do${q}">deploy</a>, <a href="listTemplates.do">back</a></p>
<iframe src="previewTemplate.do${q}" width="100%" height="600"></iframe>
</body></html>
