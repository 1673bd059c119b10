<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete condition groups</title></head><body>
<h1>Delete these condition groups?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.acId}"/> level <c:out value="${m.groupLevel}"/> <c:out value="${m.relation}"/></li></c:forEach></ul>
<form action="deleteYxAcConditionGroup.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxAcConditionGroup.do">Back</a></form>
</body></html>
