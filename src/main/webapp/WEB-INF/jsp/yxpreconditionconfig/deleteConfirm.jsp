<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete condition rules</title></head><body>
<h1>Delete these condition rules?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.condName}"/> (<c:out value="${m.condCode}"/>) <c:out value="${selProp[m.conditionType]}" default="${m.conditionType}"/></li></c:forEach></ul>
<form action="deleteYxPreconditionConfig.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxPreconditionConfig.do">Back</a></form>
</body></html>
