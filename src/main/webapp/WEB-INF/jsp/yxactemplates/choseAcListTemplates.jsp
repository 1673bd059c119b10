<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- saveChoseAcListTemplate.do makes tempId the default template instead of oldtempId and answers nothing. --%>
<html><head><meta charset="UTF-8"><title>Default activity list template</title></head><body>
<h1>Default activity list template</h1>
<form action="saveChoseAcListTemplate.do" method="post">
  <c:forEach items="${templateList}" var="t"><c:if test="${t.isDefault == 'y'}"><input type="hidden" name="oldtempId" value="<c:out value='${t.id}'/>"></c:if></c:forEach>
  <table border="1">
    <tr><th></th><th>Name</th><th>Default</th><th>Thumbnail</th></tr>
    <c:forEach items="${templateList}" var="t">
    <tr>
      <td><input type="radio" name="tempId" value="<c:out value='${t.id}'/>" ${t.isDefault == 'y' ? 'checked' : ''}></td>
      <td><c:out value="${t.templateName}"/></td>
      <td><c:out value="${t.isDefault}"/></td>
      <td><c:if test="${not empty t.thumbNailAdd}"><img src="<c:out value='../common${t.thumbNailAdd}'/>" alt="thumbnail" height="40"></c:if></td>
    </tr>
    </c:forEach>
  </table>
  <input type="submit" value="Make default"> <a href="beforeQueryListTemplates.do">Back</a>
</form>
</body></html>
