<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><meta charset="UTF-8"><title>Activity</title></head><body>
<%-- back to the activity: its type has no conditions to set, or the user chose "previous" --%>
<p>Activity <c:out value="${acId}"/>: <c:out value="${empty msg ? 'no admission conditions are set for its type.' : msg}"/></p>
<c:url var="v" value="viewYxAcPreconditions.do"><c:param name="acId" value="${acId}"/></c:url><a href="${v}">View its conditions</a>
</body></html>
