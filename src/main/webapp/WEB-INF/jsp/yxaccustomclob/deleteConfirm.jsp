<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete custom HTML blocks</title></head><body>
<h1>Delete these custom HTML blocks?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.id}"/> <c:out value="${m.clobValue}"/></li></c:forEach></ul>
<form action="deleteYxAcCustomClob.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxAcCustomClob.do">Back</a></form>
</body></html>
