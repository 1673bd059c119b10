<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete extended properties</title></head><body>
<h1>Delete these extended properties?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.propType}"/> <c:out value="${m.condCode}"/> <c:out value="${m.dataId}"/></li></c:forEach></ul>
<form action="deleteYxAcExtprop.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxAcExtprop.do">Back</a></form>
</body></html>
