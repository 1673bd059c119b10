<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Delete activity types</title></head><body>
<h1>Delete these activity types?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.acTypeCode}"/> <c:out value="${m.acTypeName}"/></li></c:forEach></ul>
<form action="deleteYxActivityType.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxActivityType.do">Back</a></form>
</body></html>
