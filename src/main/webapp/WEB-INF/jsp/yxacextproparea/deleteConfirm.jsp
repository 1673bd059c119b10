<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete extended property areas</title></head><body>
<h1>Delete these extended property areas?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.areaCode}"/> <c:out value="${m.areaName}"/></li></c:forEach></ul>
<form action="deleteYxAcExtpropArea.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxAcExtpropArea.do">Back</a></form>
</body></html>
