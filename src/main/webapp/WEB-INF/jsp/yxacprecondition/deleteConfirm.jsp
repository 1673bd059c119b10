<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete condition rows</title></head><body>
<h1>Delete these condition rows?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.condType}"/> <c:out value="${m.condCode}"/> <c:out value="${m.compareType}"/> <c:out value="${m.compareValue}"/></li></c:forEach></ul>
<form action="deleteYxAcPrecondition.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxAcPrecondition.do">Back</a></form>
</body></html>
