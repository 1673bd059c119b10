<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Product row</title></head><body>
<h1>Product row of <c:out value="${acDTO.acName}"/></h1>
<form action="saveAcProduct.do" method="post" enctype="multipart/form-data">
  <input type="hidden" name="acId" value="<c:out value='${acDTO.id}'/>">
  <input type="hidden" name="lineStyleId" value="<c:out value='${lineStyleDTO.id}'/>">
  <input type="hidden" name="oldlineTitlePic" value="<c:out value='${lineStyleDTO.lineTitlePic}'/>">
  Row template <select name="choseLineTemplate"><c:forEach items="${subTemplateDTOList}" var="s">
    <option value="<c:out value='${s.id}'/>" ${s.id == lineStyleDTO.lineTemplate ? 'selected' : ''}><c:out value="${s.templateName}"/></option></c:forEach></select>
  Columns <input name="choseColumns" value="<c:out value='${empty lineStyleDTO ? 2 : lineStyleDTO.columns}'/>" size="3">
  (image size of a 1-column row, width@@@height <input name="dimgSize" value="<c:out value='${styleMap.dimgSize}'/>" size="10">)<br>
  Row title picture <input type="file" name="lineTitlePic"> of width <input name="lineTitlePicWidth" size="5"> now <c:out value="${lineStyleDTO.lineTitlePic}"/><br>
  Stock keywords: <c:forEach items="${stock}" var="k"><c:out value="${k.key_words}"/> </c:forEach><c:if test="${empty stock}">unlimited</c:if>
  <c:set var="rows" value="${empty acProductDTOList ? (empty param.rows ? 1 : param.rows) : acProductDTOListSize}"/>
  <table border="1">
  <tr><th>Product id</th><th>Name (color, size, underline, bold, italic)</th><th>Description (color, size, underline, bold, italic)</th><th>From / to (yyyy-MM-dd HH:mm:ss)</th>
    <th>Price / activity price</th><th>Link</th><th>Serial</th><th>Style</th><th>Show sales</th><th>Gift</th><th>Quantity</th><th>Discounts (n^,d^,text@,...) / free parts (n^,id^,n@,...)</th><th>Image / super title</th></tr>
  <c:forEach begin="1" end="${rows}" varStatus="s">
  <c:set var="p" value="${empty acProductDTOList ? null : acProductDTOList[s.index - 1]}"/>
  <tr>
    <td><c:if test="${not empty p}"><input type="hidden" name="acProductId" value="<c:out value='${p.id}'/>"><input type="hidden" name="stockId" value="<c:out value='${p.stock.id}'/>"></c:if>
      <input name="productId" value="<c:out value='${p.productId}'/>" size="8"></td>
    <td><input name="acProductName" value="<c:out value='${p.acProductName}'/>"><input name="acProductName_s_color" size="7"><input name="acProductName_s_size" size="2">
      <input name="acProductNameUnderline" size="7"><input name="acProductNameFontWeight" size="4"><input name="acProductNameFontstyle" size="5"></td>
    <td><input name="acProductDesc" value="<c:out value='${p.acProductDesc}'/>"><input name="acProductDesc_s_color" size="7"><input name="acProductDesc_s_size" size="2">
      <input name="acProductDescUnderline" size="7"><input name="acProductDescFontWeight" size="4"><input name="acProductDescFontstyle" size="5"></td>
    <td><input name="acBeginTime" value="<fmt:formatDate value='${p.acBeginTime}' pattern='yyyy-MM-dd HH:mm:ss'/>" size="18">
      <input name="acEndTime" value="<fmt:formatDate value='${p.acEndTime}' pattern='yyyy-MM-dd HH:mm:ss'/>" size="18"></td>
    <td><input name="originalPrize" value="<c:out value='${p.originalPrize}'/>" size="5"><input name="acPrize" value="<c:out value='${p.acPrize}'/>" size="5"></td>
    <td><input name="acProductLink" value="<c:out value='${p.acProductLink}'/>"></td>
    <td><input name="serialNum" value="<c:out value='${empty p ? s.index : p.serialNum}'/>" size="2"></td>
    <td><input name="productStyle" value="<c:out value='${p.productStyle}'/>" size="6"></td>
    <td><select name="isShowSales"><option>n</option><option ${p.isShowSales == 'y' ? 'selected' : ''}>y</option></select></td>
    <td><input name="giving" value="<c:out value='${p.giving}'/>" size="8"></td>
    <td><input name="product_num" value="<c:out value='${empty p ? 1 : p.productNum}'/>" size="3"></td>
    <td><input name="yhzc" size="10"><input name="pjzs" size="10"></td>
    <td><input type="hidden" name="oldAcProductImg" value="<c:out value='${p.acProductImg}'/>"><input type="file" name="acProductImg"> <c:out value="${p.acProductImg}"/>
      <input type="hidden" name="oldSuperTitle" value="<c:out value='${p.superTitle}'/>"><input type="file" name="superTitle"> <c:out value="${p.superTitle}"/></td>
  </tr>
  </c:forEach>
  </table>
  <input type="submit" value="Save">
  <c:url var="b" value="beforeEditProductList.do"><c:param name="acId" value="${acDTO.id}"/></c:url><a href="${b}">Back</a>
</form>
</body></html>
