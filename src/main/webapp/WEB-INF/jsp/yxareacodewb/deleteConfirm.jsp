<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete area codes</title></head><body>
<h1>Delete these area codes?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.areaCode}"/> <c:out value="${m.areaName}"/></li></c:forEach></ul>
<form action="deleteYxAreaCodeWb.do" method="post"><input type="submit" value="Delete"> <a href="queryYxAreaCodeWb.do">Back</a></form>
</body></html>
