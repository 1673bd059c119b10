<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activity saved</title></head><body>
<p>Activity <c:out value="${acId}"/> is saved. Its type has admission conditions: set them next.</p>
<c:url var="n" value="../yxacprecondition/beforeYxAcPreconditions.do"><c:param name="acId" value="${acId}"/></c:url><a href="${n}">Admission conditions</a>
<a href="../yxactivity/queryYxActivity.do">Activities</a>
</body></html>
