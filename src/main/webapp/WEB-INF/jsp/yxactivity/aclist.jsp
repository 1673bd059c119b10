<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activity saved</title></head><body>
<p>Activity <c:out value="${acId}"/> of type <c:out value="${acType}"/> is saved.</p>
<c:url var="v" value="../yxactivity/detailYxActivity.do"><c:param name="id" value="${acId}"/></c:url><a href="${v}">View it</a>
<c:url var="e" value="../yxactivity/beforeEditYxActivity.do"><c:param name="acId" value="${acId}"/></c:url><a href="${e}">Edit it</a>
<a href="../yxactivity/queryYxActivity.do">Activities</a>
</body></html>
