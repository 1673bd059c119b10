<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="acId" value="${empty acId ? param.acId : acId}"/>
<html><head><meta charset="UTF-8"><title>Conditions saved</title></head><body>
<p>The admission conditions of activity <c:out value="${acId}"/> are saved.</p>
<c:url var="v" value="viewYxAcPreconditions.do"><c:param name="acId" value="${acId}"/></c:url><a href="${v}">View them</a>
<c:url var="e" value="beforeYxAcPreconditions.do"><c:param name="acId" value="${acId}"/></c:url><a href="${e}">Edit them</a>
</body></html>
